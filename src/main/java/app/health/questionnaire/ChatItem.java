package app.health.questionnaire;

/**
 * One room of the visit-room list, as ChatListHandler reads it from the chat list: the other side's name and
 * avatar, the room's state and its latest consultation.
 */
public class ChatItem {
    public int id;
    public String createdAt;
    public String unreadMessageCount;
    public boolean notAnswered;
    public String status;
    public String avatar;
    public String firstName;
    public String lastName;
    public int consultationId;
    public String about;
    public boolean hasFeedback;
}
