/*
 * Plain article record with Lombok-generated getters and setters, an empty constructor and an
 * all-field constructor whose arguments follow field declaration order.
 */
package app.data;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor//空参数构造器
@AllArgsConstructor//全参构造器
public class Article {

    private Long taskId;
    private int score;
    private String title;
    private String author;
    private int pageIndex;
    private boolean pinned;
    private int views;
    private String summary;
    private String cover;
    private int rank;
    private boolean starred;

    public boolean isPinned() {
        return pinned;
    }

    /**
     * Returns the same value as isPinned, so the flag also has a get-style accessor.
     */
    public boolean getPinned() {
        return pinned;
    }

    public boolean isStarred() {
        return starred;
    }

    public boolean getStarred() {
        return starred;
    }
}
