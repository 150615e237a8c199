/*
 * Mutable record holder; the all-field constructor takes recordId, count, title, content and
 * remark in that order.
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
public class RecordItem {

    private Long recordId;
    private int count;
    private String title;
    private String content;
    private String remark;

}
