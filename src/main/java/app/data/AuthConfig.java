/*
 * Mutable holder pairing a source code and name with a target code and name.
 */
package app.data;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor//空参数构造器
public class AuthConfig {

    private String targetName;

    private String sourceCode;

    private String sourceName;

    private String targetCode;

}
