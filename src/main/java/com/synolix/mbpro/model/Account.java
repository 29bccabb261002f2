package com.synolix.mbpro.model;

import com.synolix.mbpro.encryption.Encrypt;

/**
 * A stored portal account. Username, password and server URL are kept encrypted as AccountStore
 * holds them; the name is the plain profile name the user gave it.
 */
public class Account {
    private final String id;
    private final String name;
    private final String username;
    private final String password;
    private final String serverUrl;

    public Account(String id, String name, String username, String password, String serverUrl) {
        this.id = id;
        this.name = name;
        this.username = username;
        this.password = password;
        this.serverUrl = serverUrl;
    }

    /** Stable id of the stored account; favourites, locks and resume positions are keyed by it. */
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** Encrypted portal username. */
    public String getUsername() {
        return username;
    }

    /** Encrypted portal password. */
    public String getPassword() {
        return password;
    }

    /** Encrypted portal base URL, without a trailing "/". */
    public String getServerUrl() {
        return serverUrl;
    }

    /** The user's id on the portal: the plain username. */
    public String getUserId() {
        return Encrypt.decrypt(username);
    }
}
