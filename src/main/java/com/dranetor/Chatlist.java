package com.dranetor;

/** One line of the AI lawyer chat: who speaks and what is said. */
public class Chatlist {
    private final String speakerName;
    private final String speakContent;

    public Chatlist(String speakerName, String speakContent) {
        this.speakerName = speakerName;
        this.speakContent = speakContent;
    }

    public String getSpeakerName() {
        return speakerName;
    }

    public String getSpeakContent() {
        return speakContent;
    }
}
