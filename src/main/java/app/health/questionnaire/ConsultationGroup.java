/*
 * Holds a titled group of key/value items, with a count stored separately from the size of the
 * list.
 */
package app.health.questionnaire;

import java.util.List;

public class ConsultationGroup {
    public String title;
    public int count;
    public List<Item> items;


    public static class Item{
        public String key;
        public String value;
    }
}
