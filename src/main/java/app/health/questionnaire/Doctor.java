/*
 * Turns doctor maps into Doctor objects. Names, the avatar and the completed-consultation count
 * come from the top level, degree and about come from a nested info map, and id, cost, max time
 * and discount come from a nested consultations map. Numbers are expected as Double, and a missing
 * optional number becomes -1.
 */
package app.health.questionnaire;

import app.util.Hosts;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Doctor {
    public int id;
    public String firstName;
    public String lastName;
    public String degree;
    public String about;
    public String avatar;
    public double cost;
    public int maxTime;
    public double discount;
    public String completeConsultationCount;

    /**
     * Makes one Doctor per entry, in input order. A missing consultations map, info map or id
     * throws NullPointerException.
     */
    public static List<Doctor> parseDoctors(List<Map<String, Object>> doctors) {
        List<Doctor> doctorsList = new ArrayList<Doctor>();
        for (Map doctorData : doctors) {
            Doctor doctor = new Doctor();
            Map consultations = (Map) doctorData.get("consultations");
            Map info = (Map) doctorData.get("info");
            double id = (Double) consultations.get("id");

            doctor.id = (int) id;
            doctor.completeConsultationCount = (String) doctorData.get("completeConsultationCount");
            doctor.firstName = ((String) doctorData.get("first_name"));
            doctor.lastName = ((String) doctorData.get("last_name"));
            doctor.degree = ((String) info.get("degree"));
            doctor.about = ((String) info.get("about"));
            // The -1f literal widens to -1.0, so callers see -1 rather than 0 for an unknown cost;
            // discount below follows the same rule.
            doctor.cost = (consultations.get("cost") != null ? ((Double) consultations.get("cost")) : -1f);
            // The Double is unboxed and then truncated toward zero, so 45.0 becomes 45 and 45.9
            // would also become 45.
            doctor.maxTime = (consultations.get("max_time") != null ? (int) ((double) (Double) consultations.get("max_time")) : -1);
            doctor.discount = (consultations.get("discount") != null ? ((Double) consultations.get("discount")) : -1f);
            // The relative avatar path is appended to whatever Hosts.of returns for the API
            // address; a missing avatar stays null instead of becoming a bare host.
            doctor.avatar = (doctorData.get("avatar") == null ? null : Hosts.of("https://api.clinic.example") + (String) doctorData.get("avatar"));
            doctorsList.add(doctor);
        }

        return doctorsList;
    }
}
