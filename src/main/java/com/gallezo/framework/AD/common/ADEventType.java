/*
 * Kinds of ad event an analytics backend can report.
 */
package com.gallezo.framework.AD.common;

public enum ADEventType {
    Show,
    Click,
    Close
}
