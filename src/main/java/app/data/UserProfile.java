package app.data;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor//无参构造器
@AllArgsConstructor//全参数构造器
@Setter
@Getter
public class UserProfile {
    private Long userId;
    /**
     * No setter is generated, so usernameId can only be set through the all-args constructor, whose
     * arguments follow field declaration order.
     */
    @Setter(AccessLevel.NONE)
    private String usernameId;
    private String name;
    private String username;
    private String password;
    private String gender;
    private String age;
    private String address;
    private String qq;
    private String email;
    private String phone;
    private String vip;
    private String app;
    private String startTime;

    /**
     * usernameId is left out; age is printed unquoted though it is a String, and null fields print as
     * null.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("User{");
        sb.append("id=").append(userId);
        sb.append(", name='").append(name).append('\'');
        sb.append(", username='").append(username).append('\'');
        sb.append(", password='").append(password).append('\'');
        sb.append(", gender='").append(gender).append('\'');
        sb.append(", age=").append(age);
        sb.append(", address='").append(address).append('\'');
        sb.append(", qq='").append(qq).append('\'');
        sb.append(", email='").append(email).append('\'');
        sb.append(", phone='").append(phone).append('\'');
        sb.append(", vip='").append(vip).append('\'');
        sb.append(", app='").append(app).append('\'');
        sb.append(", starttime='").append(startTime).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
