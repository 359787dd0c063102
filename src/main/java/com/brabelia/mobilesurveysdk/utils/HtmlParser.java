/*
 * Lets callers of Html.fromHtml intercept tags by placing itself between the framework's XML
 * reader and that reader's content handler. The first call to handleTag swaps this object in as
 * the reader's content handler and keeps the old one. After that, each start tag goes first to the
 * given TagHandler; if it returns false, the element is forwarded to the old handler. A stack of
 * per-element flags lets the matching end tag be forwarded or suppressed in the same way. All
 * other SAX events are passed on unchanged.
 */
package com.brabelia.mobilesurveysdk.utils;

import android.text.Editable;
import android.text.Html;

import java.util.ArrayDeque;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public final class HtmlParser implements Html.TagHandler, ContentHandler {
    /**
     * Holds one flag per open element, pushed at the start tag and popped at the end tag, telling
     * whether the TagHandler consumed that element's start.
     */
    private final ArrayDeque<Boolean> handledTags;
    private final TagHandler tagHandler;
    private Editable output;
    /**
     * The reader's original handler; it stays null until the first handleTag call, and every
     * forwarding method depends on it being set.
     */
    private ContentHandler contentHandler;

    public interface TagHandler {
        /**
         * Returns true when it has handled the tag itself, so the original handler must not see
         * it; attributes is null for closing tags.
         */
        boolean handleTag(boolean opening, String tag, Editable output, Attributes attributes);
    }

    @Override
    public final void characters(char[] ch, int start, int length) throws SAXException {
        this.contentHandler.characters(ch, start, length);
    }

    // On the first unknown tag, takes over the reader's content handler so that every
    // later element passes through the tag handler before reaching the original handler.
    @Override
    public final void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // The takeover happens once per instance. Later calls, which come back through the
        // original handler for forwarded elements, change nothing.
        if(this.contentHandler == null) {
            this.output = output;
            this.contentHandler = xmlReader.getContentHandler();
            xmlReader.setContentHandler(this);
            // The tag that triggered the takeover was already started in the original handler, so
            // its end must be forwarded; pushing false marks it that way.
            this.handledTags.addLast(false);
        }

    }

    @Override
    public final void endDocument() throws SAXException {
        this.contentHandler.endDocument();
    }

    @Override
    public final void endElement(String uri, String localName, String qName) throws SAXException {
        boolean handled = this.handledTags.removeLast();
        if(!handled) {
            this.contentHandler.endElement(uri, localName, qName);
        }

        // The TagHandler is told of every closing tag, with null attributes, even when the element
        // was forwarded.
        this.tagHandler.handleTag(false, localName, this.output, null);
    }

    @Override
    public final void endPrefixMapping(String prefix) throws SAXException {
        this.contentHandler.endPrefixMapping(prefix);
    }

    @Override
    public final void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
        this.contentHandler.ignorableWhitespace(ch, start, length);
    }

    @Override
    public final void processingInstruction(String target, String data) throws SAXException {
        this.contentHandler.processingInstruction(target, data);
    }

    @Override
    public final void setDocumentLocator(Locator locator) {
        this.contentHandler.setDocumentLocator(locator);
    }

    @Override
    public final void skippedEntity(String name) throws SAXException {
        this.contentHandler.skippedEntity(name);
    }

    @Override
    public final void startDocument() throws SAXException {
        this.contentHandler.startDocument();
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        boolean handled = this.tagHandler.handleTag(true, localName, this.output, attributes);
        this.handledTags.addLast(handled);
        if(!handled) {
            this.contentHandler.startElement(uri, localName, qName, attributes);
        }

    }

    @Override
    public final void startPrefixMapping(String prefix, String uri) throws SAXException {
        this.contentHandler.startPrefixMapping(prefix, uri);
    }

    public HtmlParser(TagHandler handler) {
        this.tagHandler = handler;
        this.handledTags = new ArrayDeque<>();
    }
}
