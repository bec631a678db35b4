/*
 * Stand-in for the Facebook SDK's GraphResponse (Facebook's Graph API cannot be reached here):
 * the reply to a Graph request, whose object GraphRequest hands over.
 */
package com.facebook;

public final class GraphResponse {
    GraphResponse() {
    }
}
