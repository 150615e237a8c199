/*
 * Mutable holder for a volume, a name and a mute flag.
 */
package app.data;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor//空参数构造器
public class AudioSettings {

    private int volume;

    private String name;

    private boolean muted;

}
