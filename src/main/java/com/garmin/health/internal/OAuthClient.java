/*
 * Carries an OAuth client id and secret together with a grant type, and lets the three strings
 * travel between components as a Parcelable. The public constructor always sets the grant type to
 * client_credentials, while the Parcel constructor takes whatever the parcel holds. writeToParcel
 * and that constructor use the same order: id, secret, then grant type.
 */
package com.garmin.health.internal;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class that represents the relevant OAuth client authentication data to be provided
 * by the framework client.
 */
public class OAuthClient implements Parcelable
{
    /**
     * Fixed grant type applied by the two-argument constructor. No setter can change it
     * afterwards.
     */
    private static final String CLIENT_CREDENTIALS_GRANT_TYPE = "client_credentials";

    @SerializedName("client_id")
    private String clientId;

    @SerializedName("client_secret")
    private String clientSecret;

    @SerializedName("grant_type")
    private String grantType;

    /*
     * Constructor.
     */
    public OAuthClient(String clientId, String clientSecret)
    {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.grantType = CLIENT_CREDENTIALS_GRANT_TYPE;
    }

    /*
     * Getters.
     */
    public String getClientId() {
        return clientId;
    }
    public String getClientSecret() {
        return clientSecret;
    }
    public String getGrantType() {
        return grantType;
    }

    /**
     * Must read in the order writeToParcel writes: id, secret, then grant type.
     */
    public OAuthClient(Parcel parcel)
    {
        this.clientId = parcel.readString();
        this.clientSecret = parcel.readString();
        this.grantType = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.clientId);
        dest.writeString(this.clientSecret);
        dest.writeString(this.grantType);
    }

    /**
     * Static CREATOR that the platform looks up to rebuild instances, including the one InitArgs
     * reads with readParcelable.
     */
    public static final Parcelable.Creator<OAuthClient> CREATOR = new Parcelable.Creator<OAuthClient>()
        {
            @Override
            public OAuthClient createFromParcel(Parcel parcel) {
                return new OAuthClient(parcel);
            }

            @Override
            public OAuthClient[] newArray(int size) {
                return new OAuthClient[size];
            }
        };
}
