/*
 * Response that adds no fields to those it inherits from Response.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.ticket;

import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;

public class EntryTicketResponse extends Response {
}
