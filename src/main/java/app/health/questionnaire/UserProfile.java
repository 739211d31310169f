/*
 * Builds a user profile from a map of account fields and supplies a default role when none was
 * stored.
 */
package app.health.questionnaire;

import app.util.Hosts;

import java.util.Map;

public class UserProfile {
    public String mobile;
    public String email;
    public String firstName;
    public String lastName;
    public String role;
    public String nationalId;
    public int id;
    public String avatar;

    public static UserProfile fromMap(Map<String, Object> profile) {
        UserProfile userProfile = new UserProfile();
        // Unboxing throws NullPointerException if the id is missing, and the int cast below turns
        // a value like 12.0 into 12.
        double id = (double)profile.get("id");
        userProfile.mobile = (String)profile.get("mobile");
        userProfile.email = (String)profile.get("email");
        userProfile.role = (String)profile.get("role");
        userProfile.firstName = (String)profile.get("first_name");
        userProfile.lastName = (String)profile.get("last_name");
        // A missing national id becomes an empty string, while a missing mobile, email, role or
        // name stays null.
        userProfile.nationalId = (profile.get("national_id") == null ? "" : ((String)profile.get("national_id")));
        userProfile.id = (int) id;
        // There is no String cast here, so the value is joined through its toString; a missing
        // avatar stays null.
        userProfile.avatar = (profile.get("avatar") == null ? null : Hosts.of("https://api.clinic.example") + profile.get("avatar"));

        return userProfile;
    }

    /**
     * Returns the stored role, or "patient" when fromMap found none, so callers always get a
     * non-null role.
     */
    public String getRole() {
        if (this.role != null) {
            return this.role;
        }

        return "patient";
    }
}
