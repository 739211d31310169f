/*
 * Holds a title, a notice and four lists of raw maps named active, pending, completed and
 * cancelled.
 */
package app.health.questionnaire;

import java.util.List;
import java.util.Map;

public class Dashboard {
    public String title;
    public String notice;
    public List<Map> active;
    public List<Map> pending;
    public List<Map> completed;
    public List<Map> cancelled;
}
