// Stand-in server: the route files of each area of the app, registered when the server starts.
package com.branodex.stub

object StubRoutes {
    fun registerAll(server: StubServer) {
        AppRoutes.register(server)
        FeedRoutes.register(server)
        AccountRoutes.register(server)
        ArticleRoutes.register(server)
        CouponRoutes.register(server)
        WeatherRoutes.register(server)
        ViewerRoutes.register(server)
        PointRoutes.register(server)
        AudioRoutes.register(server)
        LiveRoutes.register(server)
        LogRoutes.register(server)
        PushWidgetRoutes.register(server)
        AdsRoutes.register(server)
    }
}
