/*
 * Keeps a Retrofit client in one static field for shared use.
 */
package app.media;

import retrofit2.Retrofit;

/**
 * The Retrofit client, built once.
 */
public class ClientHolder {

    public static Retrofit client;
}
