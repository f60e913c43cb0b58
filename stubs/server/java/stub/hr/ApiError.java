// Stand-in for the app's HR backend server (the real server is not available): an error that
// becomes an HTTP reply {"status":false,"message":...}. Code 200 means a normal "status false" reply.
package stub.hr;

final class ApiError extends RuntimeException {
    private static final long serialVersionUID = 1L;
    final int code;

    ApiError(int code, String message) {
        super(message);
        this.code = code;
    }

    /** A business-rule failure: HTTP 200 with status false. */
    static ApiError fail(String message) {
        return new ApiError(200, message);
    }
}
