/*
 * Mutable holder for a numeric level and a text label.
 */
package app.data;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor//空参数构造器
public class LogEntry {

    private int level;

    private String label;

}
