/*
 * Handles the answer to the video list request made through ApiService.
 */
package app.listeners;

import android.app.Activity;
import android.util.Log;

import app.media.AppUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Puts the video URLs the server answers into AppUtils.selectedPaths; a failed call leaves them as
 * they are.
 */
public class VideoListCallback implements Callback<List<String>> {

    public final Activity activity;

    public VideoListCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<List<String>> call, Response<List<String>> response) {
        // An error status or a missing body counts as failure, so the old URLs stay.
        if (response.isSuccessful() && response.body() != null) {
            // The list is cleared and refilled in place, so anything holding the same list object
            // sees the new URLs.
            AppUtils.selectedPaths.clear();
            AppUtils.selectedPaths.addAll(response.body());
        } else {
            Log.e("VideoListCallback", "Video list request failed: " + response.code());
        }
    }

    @Override
    public void onFailure(Call<List<String>> call, Throwable t) {
        // Network errors and bodies that cannot be read arrive here and are only logged.
        Log.e("VideoListCallback", "Video list request failed", t);
    }
}
