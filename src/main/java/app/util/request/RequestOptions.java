package app.util.request;

/** The options a TaskInfo carries with its task. */
public class RequestOptions {
}
