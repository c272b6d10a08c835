package fr.lorlerex.tutti.persistence.entities;

/**
 * An entity that carries a free comment.
 */
public interface CommentAware {

    String getComment();

    void setComment(String comment);
}
