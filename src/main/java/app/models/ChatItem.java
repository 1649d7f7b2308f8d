/*
 * Plain holder of two display strings, set in the constructor and left public.
 */
package app.models;

/**
 * A chat room and its online count text.
 */
public class ChatItem {

    public String name;
    public String online;

    public ChatItem(String name, String online) {
        this.name = name;
        this.online = online;
    }
}
