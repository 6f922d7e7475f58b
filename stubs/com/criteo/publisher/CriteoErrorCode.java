// Stand-in for the Criteo publisher SDK (com.criteo.publisher), which the registry does not serve: only the members the code calls; every bid answers no fill.
package com.criteo.publisher;

public enum CriteoErrorCode {
    ERROR_CODE_INTERNAL_ERROR,
    ERROR_CODE_NETWORK_ERROR,
    ERROR_CODE_INVALID_REQUEST,
    ERROR_CODE_NO_FILL
}
