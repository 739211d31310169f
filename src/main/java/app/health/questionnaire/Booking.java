/*
 * Plain data holder for one booking: its start and end times, note, reason, status, payment flag
 * and id.
 */
package app.health.questionnaire;

public class Booking {
    public String note;
    public String reason;
    public String status;
    public String startTime;
    public String endTime;
    public boolean paid;
    public int id;
}
