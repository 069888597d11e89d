/*
 * Binds the application to GarminHealthService through Android's ServiceConnection callbacks and
 * turns the bound binder into a ControlCenter. bind() first checks that the service is already
 * alive. It calls bindService only when no binding is marked, hands connectionFuture to Futures.getChecked with
 * a five-second limit, and returns the ControlCenter. onServiceConnected converts the binder,
 * publishes it through AbstractGarminHealthService.setInitializedSource, makes a new
 * disconnectFuture and runs completeServiceBinding, then completes connectionFuture or stores the error in
 * it. disconnect, onBindingDied and onServiceDisconnected clear the bound flag, swap in a fresh
 * connectionFuture so a later bind() waits for a new connection, and complete the pending
 * disconnectFuture.
 */
package com.garmin.health;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.garmin.health.internal.InitArgs;
import com.garmin.health.service.AbstractServiceDeviceManager;
import com.garmin.health.service.PairingDeviceManager;
import com.google.common.util.concurrent.SettableFuture;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

/**
 * Manages binding to and unbinding from the SDK service from within the library process.
 */
public class HealthServiceConnection implements ServiceConnection
{
	private static final ClassLogger LOG = ClassLogger.forClass( HealthServiceConnection.class );

	/**
	 * Broadcast action sent when the service process died.
	 */
	public static final String PROCESS_DIED_ACTION = "com.garmin.health.ACTION_SERVICE_PROCESS_DIED";

	/**
	 * Broadcast action sent when the binding to the service died.
	 */
	public static final String BINDING_DIED_ACTION = "com.garmin.health.ACTION_SERVICE_BINDING_DIED";


	/**
	 * Static construction method for HealthServiceConnection
	 * @return the newly instantiated instance
	 */
	public static HealthServiceConnection create(Context context, Supplier<Context> activityContextSupplier)
	{
		// The constructor is private, so this factory is the only way to get an instance; the
		// context given here is the one used for broadcasts and for building the ControlCenter.
		return new HealthServiceConnection(context, activityContextSupplier);
	}

	/**
	 * Accesses the backing file for the connected core service.
	 * @param service SDK Service handle
	 * @return the backing file for the connected core service.
	 * @throws RemoteException if the call to the service fails
	 */
	public static File getServiceFile(RemoteGHService service) throws RemoteException
	{
		return readServiceFile( service );
	}

	/**
	 * Used for the binding-died and process-died broadcasts and passed into the ControlCenter.
	 * bind() and disconnect() use their own context argument instead, and Android requires
	 * unbindService on the context that bound, so callers must pass the same context to both.
	 */
	private final Context applicationContext;

	private final Supplier<Context> activityContextSupplier;

	/**
	 * Completed once per connection by onServiceConnected, or failed by it or by onNullBinding.
	 * Every disconnect path replaces it with a new uncompleted future rather than resetting it, so
	 * bind() always works with the future of the current connection attempt.
	 */
	private volatile SettableFuture<Void> connectionFuture = SettableFuture.create();

	/**
	 * Null until the first onServiceConnected, which creates a new one for each connection before
	 * calling completeServiceBinding; the disconnect paths complete it with null only while it is still
	 * pending, so it completes at most once.
	 */
	private SettableFuture<Void> disconnectFuture = null;

	/**
	 * Set to true only in onServiceConnected, not when bindService is called, so two bind() calls
	 * made before the callback arrives both reach bindService.
	 */
	private final AtomicBoolean isServiceBound = new AtomicBoolean( false );

	/**
	 * Set when bindService has registered this connection and cleared when disconnect() unbinds it.
	 */
	private final AtomicBoolean isBindRequested = new AtomicBoolean( false );

	/**
	 * The same AtomicReference is handed to the service manager, so a new handle stored by
	 * completeServiceBinding on reconnect is seen there too; this class never clears it, so
	 * fetchServiceFile still finds the last handle after a disconnect.
	 */
	private final AtomicReference<RemoteGHService> serviceHandle = new AtomicReference<>();

	/**
	 * Built only on the first completeServiceBinding and kept across disconnects, so later connections
	 * reuse the same ControlCenter and service manager.
	 */
	private ControlCenter controlCenter;

	private InitArgs initArgs;

	/**
	 * The action to run after the bind completes.
	 */
	private Runnable postBindAction;

	/**
	 * Provides access to the boolean state of the service binding
	 *
	 * @return true if the service is bound, false otherwise
	 */
	public boolean isBound()
	{
		return this.isServiceBound.get();
	}

	/**
	 * Provides creation of intents.
	 * @param context the context for creation
	 * @param serviceClass The class of the service, to be launched.
	 * @return a generated intent.
	 */
	public static Intent createIntent( Context context, Class<?> serviceClass )
	{
		return new Intent( context, serviceClass );
	}

	/**
	 * Falls back to android.util.Log with the tag GarminHealth when LOG is null; logDebug and
	 * logInfo fall back the same way at debug level.
	 */
	public static void logError( String message )
	{
		if( LOG != null )
		{
			LOG.error( message );
		}
		else
		{
			Log.e( "GarminHealth", message );
		}
	}

	public static void logDebug( String message )
	{
		if( LOG != null )
		{
			LOG.logToSink( message );
		}
		else
		{
			Log.d( "GarminHealth", message );
		}
	}

	public static AbstractServiceDeviceManager createServiceManager( AtomicReference<RemoteGHService> serviceInterfaceAtomicReference, SettableFuture<Void> disconnectFuture, InitArgs initArgs )
	{
		return new PairingDeviceManager( serviceInterfaceAtomicReference, disconnectFuture, initArgs );
	}

	/**
	 * Creates a binding helper class
	 *
	 * @param context the context to bind the ipc services to
	 * @param service the connected service handle
	 * @param disconnectFuture the future completed when the service disconnects
	 * @return The newly bound binder helper class.
	 */
	public static RemoteServiceDataManager
	createBindingHelper(
			Context context, RemoteGHService service, SettableFuture<Void> disconnectFuture )
	{
		return new RemoteServiceDataManager( context, service, disconnectFuture );
	}

	public static DeviceDefinitionProviderImpl createCallbackAdapter(IDeviceDefinition storage)
	{
		return new DeviceDefinitionProviderImpl( storage );
	}

	/**
	 * Accesses the initArgs of the connection
	 *
	 * @return The initArgs
	 */
	public InitArgs getInitArgs()
	{
		return initArgs;
	}

	public static ServiceWrapper createProxy(RequestManager sensorManagerInterface)
	{
		return new ServiceWrapper( sensorManagerInterface );
	}

	public ControlCenter bind( Context context, InitArgs initArgs )
	{
		try
		{
			logDebug( "bindService()" );

			// Stored before binding because completeServiceBinding, run later from onServiceConnected,
			// reads this field to build the service manager and ControlCenter.
			this.initArgs = initArgs;

			// Anything other than Boolean.TRUE, including null, counts as not alive and fails with
			// GarminHealthInitializationException before any binding is attempted.
			if( AbstractGarminHealthService.isServiceAlive( context ) != Boolean.TRUE )
			{
				logDebug( "GarminHealthService is not alive, this is an error." );
				GarminHealthInitializationException garminHealthInitializationException = new GarminHealthInitializationException( new IllegalStateException( "The Health SDK Service was not running when we attempted to bind to it, this should not be possible." ) );
				logError( "Binding while SDK Service not alive... error=[" + ErrorFormatter.helper.describe(garminHealthInitializationException) + "]" );
				throw garminHealthInitializationException;
			}

			if ( !this.isServiceBound.get() )
			{
				logDebug( "Service is not bound, binding now..." );

				logDebug( String.format( "Binding Context [%s]", context) );
				// Flags of 0 omit BIND_AUTO_CREATE, so this binding does not create the service,
				// which is why liveness is checked first. A false return only gets logged and leaves
				// connectionFuture uncompleted; a true one marks the binding for disconnect().
				boolean startedBinding = context.bindService( createIntent( context, GarminHealthService.class ), this, 0 );
				logDebug( "Called bindService() returned startedBinding=" + startedBinding );
				if( startedBinding )
				{
					this.isBindRequested.set( true );
				}
			}

			logDebug( "Waiting for mConnectionFuture..." );
			// Passes the current connection future, the exception type and a five-second limit to
			// Futures.getChecked; controlCenter is read only after this returns without throwing, and anything
			// thrown goes to the catch below.
			Futures.getChecked( this.connectionFuture, GarminHealthInitializationException.class, 5, TimeUnit.SECONDS );
			logDebug( "mConnectionFuture returned without error." );

			ControlCenter returnValue = controlCenter;
			if( returnValue == null )
			{
				logDebug( "controlCenter was null, throwing error" );
				throw new GarminHealthInitializationException(
						new IllegalStateException( "Even though SDK Service appears to be bound, Controller was null." ) );
			}

			logDebug( "returning bindService=" + returnValue );
			return returnValue;
		}
		catch( Throwable thrown )
		{
			// Rethrows the original throwable unchanged, checked exceptions included, so callers
			// see GarminHealthInitializationException or whatever Futures.getChecked raised without wrapping.
			throw sneakyThrow( thrown );
		}
	}

	/**
	 * Runs on every connection. Example: the first connection builds the ControlCenter and caches
	 * the register-client task. A reconnection after onServiceDisconnected only stores the new
	 * handle and reruns that cached task.
	 */
	public void completeServiceBinding(RemoteGHService service, SettableFuture<Void> disconnectFuture) throws RemoteException
	{
		this.serviceHandle.set( service );

		if( controlCenter == null )
		{
			logDebug( "completeBind()" );

			IDeviceDefinition storage = service.getStorage();
			RequestManager sensorManagerInterface = service.getSensorManager();

			AbstractServiceDeviceManager serviceManager = createServiceManager(
					this.serviceHandle, disconnectFuture, this.initArgs);

			// Captured only when the ControlCenter is first built; later calls rerun this same
			// Runnable.
			postBindAction = serviceManager.getRegisterClientTask();

			controlCenter = ControlCenter.create(
					applicationContext,
					initArgs,
					serviceManager,
					createBindingHelper(
							applicationContext,
							service,
							disconnectFuture),
					createCallbackAdapter(storage),
					createProxy(sensorManagerInterface),
					activityContextSupplier
			);
		}

		// Runs on every call; an exception from it propagates to onServiceConnected, which stores
		// it in connectionFuture.
		postBindAction.run();
	}

	/**
	 * Logs through LOG.debug, or Log.d when LOG is null, whereas logDebug uses LOG.logToSink.
	 */
	public static void logInfo( String message )
	{
		if( LOG != null )
		{
			LOG.debug( message );
		}
		else
		{
			Log.d( "GarminHealth", message );
		}
	}

	/**
	 * Gives toString a one-line state: null for a missing future, a pending marker, or the result
	 * of Futures.getChecked prefixed with Future.get()= once done.
	 */
	private String describeFuture( SettableFuture<?> future )
	{
		if( future == null )
		{
			return null;
		}

		if( future.isDone() )
		{
			try
			{
				return String.format( "Future.get()=%s", Futures.getChecked( future, Exception.class ) );
			}
			catch( Exception e )
			{
				// An exception from reading a completed future is described instead of thrown, so
				// toString does not fail on a failed connection future.
				return "Future.get()=throws[" + ErrorFormatter.helper.describe( e ) + "]";
			}
		}
		else
		{
			return "Future.isDone()=false";
		}
	}

	public void disconnect( Context context )
	{
		// getAndSet makes the teardown run at most once across repeated or concurrent calls;
		// unbindService runs whenever a binding is registered, even if a callback cleared the flag.
		if( this.isBindRequested.getAndSet( false ) )
		{
			context.unbindService( this );
		}

		if( this.isServiceBound.getAndSet( false ) )
		{
			AbstractGarminHealthService.setInitializedSource( null );
			// Replaced rather than reset, so the next bind() waits for a new onServiceConnected;
			// serviceHandle and controlCenter stay in place.
			connectionFuture = SettableFuture.create();

			if( disconnectFuture != null && !disconnectFuture.isDone() )
			{
				disconnectFuture.set( null );
			}
		}
	}

	/**
	 * Fetches the file which backs the service.
	 *
	 * @return A future with the file pointer of the service backing file.
	 */
	public ListenableFuture<File> fetchServiceFile()
	{
		// Reads the handle last stored by completeServiceBinding; if there is none yet, the failure is
		// returned inside the future rather than thrown.
		RemoteGHService service = serviceHandle.get();
		if (service == null)
		{
			IllegalStateException e =
					new IllegalStateException(
							"Failed to acquire handle on Health SDK Service from established connection");

			SettableFuture<File> future = SettableFuture.create();
			future.setException(e);
			return future;
		}

		// Read the service file on the cached executor
		RemoteCallable remoteCallable =
				new RemoteCallable(service, 2);
		// The RemoteCallable is built from the handle and the constant 2 and submitted to the
		// cached executor, so the caller's thread does not make the remote call.
		return ConcurrencyUtils.getCachedExecutor().submit(remoteCallable);
	}

	/**
	 * Queries the service for the file which backs the service.
	 * @param service previously-acquired service instance handle
	 * @return the file which is used by the core process' android service
	 * @throws RemoteException if the call to the service fails
	 */
	private static File readServiceFile( RemoteGHService service ) throws RemoteException
	{
		// The string from getVersion is used as the path. Example: a reply of ERROR$timeout throws
		// IllegalStateException with that message, while a reply of cache becomes new
		// File("cache"), which is relative and not checked for existence.
		String fileName = service.getVersion();

		if (fileName.startsWith("ERROR$"))
		{
			throw new IllegalStateException(fileName);
		}

		return new File( fileName );
	}

	/**
	 * Creates a connection for the given application context.
	 *
	 */
	private HealthServiceConnection(Context applicationContext, Supplier<Context> activityContextSupplier)
	{
		this.applicationContext = applicationContext;
		this.activityContextSupplier = activityContextSupplier;
	}

	/**
	 * Invoked if the binding to the service died.
	 *
	 * Marks the service as unbound, broadcasts {@link #BINDING_DIED_ACTION}, resets the connection future and
	 * completes the disconnect future.
	 *
	 * @param name The name of the component that just died
	 */
	@SuppressWarnings( "WeakerAccess" ) // interface method
	@Override
	public void onBindingDied( ComponentName name )
	{
		logDebug("onBindingDied()");

		this.isServiceBound.set( false );
		logDebug("mIsServiceBound set to false");

		BroadcastUtil.sendAppBroadcast( BINDING_DIED_ACTION, applicationContext );
		logDebug("ACTION_SERVICE_BINDING_DIED broadcast sent");
		LOG.error( "Binding to the Example Health Service Died, Use restart() to rebind to this interface()" );

		// Reset the connection future, there is no longer a connection available.
		this.connectionFuture = SettableFuture.create();
		logDebug("mConnectionFuture reset");

		// Null if this happens before any onServiceConnected; the isDone check keeps the future
		// completed at most once.
		if( this.disconnectFuture != null && !this.disconnectFuture.isDone() )
		{
			logDebug("Finishing mDisconnectFuture");
			this.disconnectFuture.set( null );
		}
	}

	/**
	 * Invoked when the service hands back a null binding.  Marks the service as unbound and fails the connection
	 * future.
	 *
	 * @param name The name of the component that has returned a null binding.
	 */
	@SuppressWarnings( "WeakerAccess" ) // interface method
	@Override
	public void onNullBinding( ComponentName name )
	{
		// Unlike the other callbacks, this fails the current connectionFuture before replacing
		// it, so the error lands in the future that bind() hands to Futures.getChecked.
		logDebug("onNullBinding()");

		this.isServiceBound.set( false );
		logDebug("mIsServiceBound set to false");

		if (connectionFuture != null)
		{
			SettableFuture<Void> failedFuture = connectionFuture;
			connectionFuture = SettableFuture.create();
			failedFuture.setException(new IllegalStateException("Null binding"));
			logDebug("Setting error in mConnectionFuture");
		}
	}

	/**
	 * Called when a connection to the Service has been established, with
	 * the {@link IBinder} of the communication channel to the
	 * Service.
	 *
	 * @param name The concrete component name of the service that has
	 *             been connected.
	 * @param binder The IBinder of the Service's communication channel,
     */
	@SuppressWarnings( "WeakerAccess" ) // interface method
	@Override
	public void onServiceConnected( ComponentName name, IBinder binder )
	{
		logDebug("onServiceConnected()");

		// Marked bound before completeServiceBinding, so the flag stays true even when completeServiceBinding throws
		// and connectionFuture is failed.
		this.isServiceBound.set( true );
		logDebug("mIsServiceBound set to true");

		RemoteGHService service = RemoteGHService.Stub.asInterface( binder );

		// Publishes the new handle globally; onServiceDisconnected and disconnect() set it back to
		// null.
		AbstractGarminHealthService.setInitializedSource( service );
		logDebug("AbstractGarminHealthService.setGlobalFunction() set");

		// A fresh future for each connection, created before completeServiceBinding so it can be passed in;
		// the previous one was completed by a disconnect path.
		disconnectFuture = SettableFuture.create();

		try
		{
			completeServiceBinding(service, disconnectFuture);
			logDebug("completeBind called");

			// A done future here means it was not replaced after an earlier connection; it is left
			// as is and only an error is logged.
			if( connectionFuture.isDone() )
			{
				logDebug("mConnectionFuture is already done");
				LOG.error(
						"ServiceConnection has a connection future that is already complete. This "
								+ "property should be updated each time the service becomes "
								+ "disconnected." );
				return;
			}

			logDebug("Setting mConnectionFuture");
			connectionFuture.set( null );
		}
		catch( Throwable e )
		{
			// Any Throwable from completeServiceBinding, RemoteException or otherwise, is stored in
			// connectionFuture unless it is already done, in which case it is only logged.
			logDebug("error in completeBind(): ["+ErrorFormatter.helper.describe(e)+"]");
			if( connectionFuture.isDone() )
			{
				logDebug("mConnectionFuture is already done");
				LOG.error(
						"ServiceConnection has a connection future that is already complete. This "
								+ "property should be updated each time the service becomes "
								+ "disconnected.", e );
			}
			else
			{
				logDebug("Setting mConnectionFuture exception");
				connectionFuture.setException( e );
			}
		}
	}

	/**
	 * Called when a connection to the Service has been lost.  This typically
	 * happens when the process hosting the service has crashed
	 *
	 * @param name The concrete component name of the service whose
	 *             connection has been lost.
	 */
	@SuppressWarnings( "WeakerAccess" ) // interface method
	@Override
	public void onServiceDisconnected( ComponentName name )
	{
		logDebug("onServiceDisconnected()");
		// Same teardown as onBindingDied, but this one also withdraws the globally published
		// handle before broadcasting PROCESS_DIED_ACTION.
		isServiceBound.set( false );
		logDebug("mIsServiceBound set to false");
		AbstractGarminHealthService.setInitializedSource( null );
		logDebug("AbstractGarminHealthService.setGlobalFunction() unset");

		BroadcastUtil.sendAppBroadcast( PROCESS_DIED_ACTION, applicationContext );

		LOG.error(
				"The Example Health Service process died, please use initialize() to re-init the SDK for further use." );

		// Reset the connection future, there is no longer a connection available.
		connectionFuture = SettableFuture.create();

		if( this.disconnectFuture != null && !this.disconnectFuture.isDone() )
		{
			this.disconnectFuture.set( null );
		}
	}

	@Override
	public String toString()
	{
		return "HealthServiceConnection{" + "mApplicationContext=" + applicationContext + ", " +
				"mConnectionFuture=" + describeFuture( connectionFuture) + ", mDisconnectFuture="
				+ describeFuture( disconnectFuture) + ", mIsServiceBound=" + isServiceBound + ", " +
				"mControlCenter=" + controlCenter + ", mInitArgs=" + initArgs + ", " +
				"mActivityContextSupplier="
				+ activityContextSupplier + '}';
	}

	/**
	 * Rethrows the given throwable without requiring it to be declared.
	 */
	@SuppressWarnings( "unchecked" )
	private static <T extends Throwable> RuntimeException sneakyThrow( Throwable thrown ) throws T
	{
		// The unchecked cast to T is erased at runtime, so the throwable is rethrown as-is,
		// checked or not; the RuntimeException return type only lets callers write throw
		// sneakyThrow(...) and never returns.
		throw (T) thrown;
	}
}
