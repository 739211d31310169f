/*
 * Converts chat message maps into ChatMessage objects that hold the id, role, message text, type
 * and time; fromMapList applies fromMap to each map of a list.
 */
package app.health.questionnaire;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChatMessage {
    public int id;
    public String role;
    public String message;
    public String type;
    public String time;

    public static ChatMessage fromMap(Map map){
        ChatMessage chatMessage = new ChatMessage();
        double chat_id = (Double)map.get("chat_id");
        // Numbers in the map arrive as Double, and the id is truncated to int, so 7.0 becomes 7; a
        // missing id throws NullPointerException on unboxing, while missing string fields simply
        // stay null.
        chatMessage.id = ((Double)map.get("id")).intValue();
        String status = (String)map.get("status");
        chatMessage.role = (String)map.get("role");
        chatMessage.message = (String)map.get("message");
        chatMessage.type = (String)map.get("type");
        chatMessage.time = (String)map.get("time");

        return chatMessage;
    }

    /**
     * Converts the maps in their input order, so an empty list gives an empty list; a null entry
     * fails inside fromMap.
     */
    public static List<ChatMessage> fromMapList(List<Map> chatMessages){
        List<ChatMessage> chatMessageList = new ArrayList<ChatMessage>();
        for (Map chatMessage : chatMessages) {
            chatMessageList.add(ChatMessage.fromMap(chatMessage));
        }
        return chatMessageList;
    }
}
