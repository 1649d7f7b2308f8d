/*
 * Video entry that the scan fills with ready-to-show duration and size text, with selected
 * starting false; it is Serializable, so a whole entry can travel in serialized form.
 */
package app.models;

import java.io.Serializable;

/**
 * One video. A header row has a null path and only its folder set.
 */
public class MediaItem2 implements Serializable {

    public String name;
    public String path;
    public String folder;
    public String duration;
    public String size;
    public boolean selected;

    /**
     * Leaves every text field null and selected false.
     */
    public MediaItem2() {
    }

    public MediaItem2(String name, String path, String folder, String duration, String size, boolean selected) {
        this.name = name;
        this.path = path;
        this.folder = folder;
        this.duration = duration;
        this.size = size;
        this.selected = selected;
    }
}
