/*
 * Runs ProductSupportLogsWorker through a real WorkManager under Robolectric against a local
 * OmtServer, then checks what the server stored under each reference code. setUp creates the
 * server and initializes WorkManager before each test. tearDown clears the WorkManagerImpl
 * delegate and closes the server, so every test depends on setUp running first. runUpload builds
 * the worker's input from the server address, client name, JSON client info, reference code and
 * log file name. It then enqueues the work and polls until the work finishes or twenty seconds
 * pass. One test writes a real log into the worker's folder, and the other names a file that does
 * not exist.
 */
package com.garmin.android.lib.garminmobileanalytics

import androidx.work.Configuration
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import android.os.Looper
import com.garmin.android.lib.garminmobileanalytics.dto.ClientInfo
import com.google.gson.Gson
import java.io.File
import omtserver.OmtServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProductSupportLogsWorkerTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var server: OmtServer

    @Before
    fun setUp() {
        server = OmtServer()
        // tearDown clears the delegate after every test, so each test needs its own initialize
        // call before runUpload asks WorkManager for its instance.
        WorkManager.initialize(context, Configuration.Builder().build())
    }

    @After
    fun tearDown() {
        // WorkManager keeps one instance per process; each test's application gets its own.
        WorkManagerImpl.setDelegate(null)
        server.close()
    }

    private fun runUpload(referenceCode: String, logsFileName: String): WorkInfo.State {
        // The GUID and client name set here are what the first test reads back from the upload's
        // headers.
        val clientInfo = ClientInfo("guid-1", "Companion", "2.1")
        val input = Data.Builder()
            .putString(ProductSupportLogsWorker.OMT_URL_KEY, server.address())
            .putString(ProductSupportLogsWorker.CLIENT_NAME_KEY, "Companion")
            .putString(ProductSupportLogsWorker.CLIENT_INFO_KEY, Gson().toJson(clientInfo))
            .putString(ProductSupportLogsWorker.REFERENCE_CODE_KEY, referenceCode)
            .putString(ProductSupportLogsWorker.LOGS_FILE_NAME_KEY, logsFileName)
            .build()
        val request = OneTimeWorkRequest.Builder(ProductSupportLogsWorker::class.java).setInputData(input).build()
        val workManager = WorkManager.getInstance(context)
        // result.get() blocks only until the enqueue operation is recorded, not until the work
        // runs; the loop below waits for the work itself.
        workManager.enqueue(request).result.get()
        // The deadline is 20 000 ms from now; if the work has not finished by then, the unfinished
        // state is returned and the caller's SUCCEEDED assertion fails.
        val deadline = System.currentTimeMillis() + 20_000
        var state = workManager.getWorkInfoById(request.id).get()!!.state
        while (!state.isFinished && System.currentTimeMillis() < deadline) {
            // Under Robolectric, tasks posted to the main looper run only when it is idled, so
            // each pass idles it and then sleeps 20 ms to give background executors time.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            state = workManager.getWorkInfoById(request.id).get()!!.state
        }
        return state
    }

    @Test
    fun supportLogFileIsUploadedUnderItsReferenceCode() {
        val folder = File(context.getExternalFilesDir(null), ProductSupportLogsWorker.FOLDER_NAME).apply { mkdirs() }
        // 0x80 and 0xff lie outside the signed byte range and need toByte(); together with 0x10
        // and 0x7f they cover both sign halves, so assertArrayEquals shows the file arrives byte
        // for byte.
        val log = byteArrayOf(0x10, 0x7f, 0x80.toByte(), 0xff.toByte())
        File(folder, "support.log").writeBytes(log)

        assertEquals(WorkInfo.State.SUCCEEDED, runUpload("REF-42", "support.log"))

        val upload = server.upload("REF-42")!!
        assertArrayEquals(log, upload.logFile)
        assertEquals("Companion", upload.clientHeaders["garmin-client-name"])
        assertEquals("guid-1", upload.clientHeaders["garmin-client-guid"])
    }

    @Test
    fun missingLogFileSendsTheNoLogsMessage() {
        assertEquals(WorkInfo.State.SUCCEEDED, runUpload("REF-43", "absent.log"))
        assertEquals("No logs available", String(server.upload("REF-43")!!.logFile))
        // Each test gets a fresh OmtServer in setUp, so nothing can be stored under the other
        // test's code; this checks that uploads are kept per reference code.
        assertNull(server.upload("REF-42"))
    }
}
