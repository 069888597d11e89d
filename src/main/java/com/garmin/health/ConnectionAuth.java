/*
 * Immutable pair of a connection id and its JSON string, compared by both values, plus a
 * repository contract that stores these pairs keyed by connection id.
 */
package com.garmin.health;

import java.util.List;
import java.util.Objects;

public class ConnectionAuth {

    private final String connectionId;
    private final String jsonString;

    public ConnectionAuth(String connectionId, String jsonString) {
        this.jsonString = jsonString;
        this.connectionId = connectionId;
    }

    public String getConnectionId() {
        return connectionId;
    }

    public String getJsonString() {
        return jsonString;
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }
        if (!(o instanceof ConnectionAuth)) {
            return false;
        }
        ConnectionAuth that = (ConnectionAuth) o;
        // A null connectionId or jsonString on this object throws NullPointerException here, while
        // Objects.hash in hashCode accepts nulls.
        return connectionId.equals(that.connectionId) && jsonString.equals(that.jsonString);
    }

    @Override
    public int hashCode() {

        return Objects.hash(connectionId, jsonString);
    }

    @Override
    public String toString() {

        // Prints the full JSON string under the label ConnectionAuthDto.
        return "ConnectionAuthDto{" +
                "mConnectionId='" + connectionId + '\'' +
                ", mJsonString='" + jsonString + '\'' +
                '}';
    }

    /**
     * Every operation returns a ListenableFuture typed with its result: Void for writes, the record or list for
     * reads.
     */
    public interface ConnectionAuthRepository {
        com.google.common.util.concurrent.ListenableFuture<Void> insert(ConnectionAuth connectionAuth);

        com.google.common.util.concurrent.ListenableFuture<Void> update(ConnectionAuth connectionAuth);

        com.google.common.util.concurrent.ListenableFuture<Void> removeById(String connectionId);

        com.google.common.util.concurrent.ListenableFuture<ConnectionAuth> getById(String id);

        com.google.common.util.concurrent.ListenableFuture<List<ConnectionAuth>> listAll();
    }

}
