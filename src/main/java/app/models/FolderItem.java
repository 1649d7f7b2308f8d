/*
 * Groups a folder's name and absolute path with its videos; the scan passes the very list it also
 * copies into AppUtils.videos.
 */
package app.models;

import java.util.ArrayList;

/**
 * A folder of videos.
 */
public class FolderItem {

    public String name;
    public String path;
    public ArrayList<MediaItem2> videos;

    public FolderItem(String name, String path, ArrayList<MediaItem2> videos) {
        this.name = name;
        this.path = path;
        this.videos = videos;
    }
}
