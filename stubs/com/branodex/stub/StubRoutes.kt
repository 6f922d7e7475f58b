// Stand-in server: the route files of each area of the app, registered when the server starts.
package com.branodex.stub

object StubRoutes {
    fun registerAll(server: StubServer) {
        FeedRoutes.register(server)
        ViewerRoutes.register(server)
    }
}
