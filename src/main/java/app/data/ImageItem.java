package app.data;

import lombok.Getter;
import lombok.Setter;

/**
 * One picture of the photo editor's strip: the effect's name and the path of its image file.
 */
@Getter
@Setter
public class ImageItem {

    private String name;
    private String path;

}
