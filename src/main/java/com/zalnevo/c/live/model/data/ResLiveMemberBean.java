/*
 * Plain audience member whose equality rests on its identifier alone.
 */
package com.zalnevo.c.live.model.data;

/**
 * A member watching a live room; two beans are the same member when their identifiers match.
 */
public class ResLiveMemberBean {

    private String identifier;
    private String nick;
    private String faceUrl;

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ResLiveMemberBean)) {
            return false;
        }
        ResLiveMemberBean other = (ResLiveMemberBean) o;
        // Only the identifier counts: nick and faceUrl are ignored, and two members without
        // identifiers are equal, so list lookups find a member whatever its shown name.
        return identifier != null ? identifier.equals(other.identifier) : other.identifier == null;
    }

    @Override
    public int hashCode() {
        // Kept in step with equals: equal identifiers give equal hashes, and a null identifier
        // gives 0.
        return identifier != null ? identifier.hashCode() : 0;
    }
}
