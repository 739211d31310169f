/*
 * Holds a category name and its list of tag strings, with no checks on either.
 */
package app.health.questionnaire;

import java.util.List;

public class Category {
    public String name;
    public List<String> tags;
}
