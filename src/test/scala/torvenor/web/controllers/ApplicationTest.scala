/*
 * Checks that the bare prefix and client paths get the page while other requests get no route, and
 * that the route script publishes all twelve routes.
 */
package torvenor.web.controllers

import org.junit.Assert._
import org.junit.Test
import play.api.test.FakeRequest
import play.api.test.Helpers._

class ApplicationTest extends InApplication {

  @Test def homePageForTheBarePrefixAndClientPathsAndNoOtherRequest() = inApplication {
    for (path <- Seq("/", "/some/client/path")) {
      val page = send("GET", path)
      assertEquals(OK, status(page))
      assertTrue(contentAsString(page).contains("""<script src="/client/javascripts/routes.js">"""))
    }
    // Only GET reaches the catch-all, and DELETE on a user path matches no project pattern.
    assertEquals(None, route(FakeRequest("POST", "/some/client/path")))
    assertEquals(None, route(FakeRequest("DELETE", "/api/projects/bob")))
  }

  @Test def javascriptRoutesPublishEveryRoute() = inApplication {
    val routes = send("GET", "/client/javascripts/routes.js")
    assertEquals(Some("text/javascript"), contentType(routes))
    // Each published route appears once as a call naming its controller, so the count of these
    // calls equals the twelve routes passed to `javascriptRouter`.
    assertEquals(12, "_nS\\('torvenor\\.web\\.controllers\\.".r.findAllIn(contentAsString(routes)).size)
  }
}
