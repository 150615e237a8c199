package app.data;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * No all-args constructor; every field stays null until its setter is called.
 */
@Getter
@Setter
@NoArgsConstructor//空参数构造器
public class AuthConfig {

    private String apiKey;

    private String secretKey;

    private String endpoint;

    private String region;

}
