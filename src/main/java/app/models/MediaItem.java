/*
 * Image entry of the gallery; the scan fills header with the file's last-modified day as dd MMM
 * yyyy text.
 */
package app.models;

/**
 * One image and the date text it is grouped under. A header row has a null header and its text in
 * path.
 */
public class MediaItem {

    public String header;
    public String path;

    public MediaItem(String header, String path) {
        this.header = header;
        this.path = path;
    }
}
