package app.health.questionnaire;

/** One temperament test of the catalogue (GET /api/v1/test). */
public class ExamItem {
    public double id;
    public String title;
    /** the test's type */
    public String code;
    public double price;
    /** percent */
    public double discount;
    public String cafebazarId;
    public String detail;
    public boolean degree;
    public boolean foods;
    public String recommendation;
    public String accuracy;
    public String support;
    public int questionCount;
}
