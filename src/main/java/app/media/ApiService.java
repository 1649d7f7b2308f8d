/*
 * Retrofit turns fetchData into a GET of the given URL, resolved against the base URL when
 * relative, with the body read as a list of strings.
 */
package app.media;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * The video server: the list of video URLs for the random call.
 */
public interface ApiService {

    @GET
    Call<List<String>> fetchData(@Url String path);
}
