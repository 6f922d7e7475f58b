/*
 * Empty billing type that serves as the element type of the coin-history list.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.billing;

public class CoinData {
}
