/*
 * Mutable server settings holder: name, priority, timeout and port.
 */
package app.data;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor//空参数构造器
public class ServerConfig {

    private String name;

    private int priority;

    private int timeout;

    private int port;

}
