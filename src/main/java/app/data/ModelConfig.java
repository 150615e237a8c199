/*
 * Mutable model description with a name, model id, language and path; enabled starts false.
 */
package app.data;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class ModelConfig {
    private String name;
    private String model;
    private String language;
    private String path;
    private boolean enabled = false;
}
