package app.client.core.model.entity;

/**
 * A consultation as EndedChatActivity receives it in its SELECTED_CONSULT extra (JSON): its id, for the legacy
 * /fa/Consults/API/Consult/{id} call.
 */
public class Consult {
    public double consultID;

    public double getConsultID() {
        return consultID;
    }
}
