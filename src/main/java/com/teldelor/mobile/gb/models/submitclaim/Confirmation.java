package com.teldelor.mobile.gb.models.submitclaim;

/**
 * Subclasses supply the storage for title and content; this type declares only the accessors.
 */
public abstract class Confirmation {

    abstract public String getTitle();

    abstract public void setTitle(String title);

    abstract public String getContent();

    abstract public void setContent(String content);

}
