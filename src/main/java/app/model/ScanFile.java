/*
 * One saved scan entry: its file path, whether it is selected in the list and whether it is a
 * video.
 */
package app.model;

public class ScanFile {
    public String path;
    public boolean selected, video;

    public ScanFile() {

    }

    public ScanFile(String fPath, String fName, boolean selected, boolean video) {
        this.path = fPath;
        this.selected = selected;
        this.video = video;
    }
}
