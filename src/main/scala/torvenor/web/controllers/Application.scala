/*
 * Serves the one HTML page for all client paths, and the script of JavaScript reverse routes that
 * this page loads.
 */
package torvenor.web.controllers

import play.api.mvc._
import play.twirl.api.Html

object Application extends Controller {

  /** The home page, for the bare prefix and every client-side path. */
  def index(path: String) = Action {
    Ok(Html("""<!DOCTYPE html>
<html><head><title>Projects</title><script src="/client/javascripts/routes.js"></script></head><body></body></html>"""))
  }

  /**
   * The script exposes twelve routes as `jsRoutes`. `index` exists on both the projects and
   * application routers, so those two are written with their router's name.
   */
  def javascriptRoutes() = Action { implicit request =>
    val (projects, application, authentication) =
      (new javascript.ReverseProjects, new javascript.ReverseApplication, new javascript.ReverseAuthentication)
    import projects._, authentication._
    Ok(play.api.Routes.javascriptRouter("jsRoutes")(projects.index, put, fileBrowser, session, delete, backstageSession,
      application.index, application.javascriptRoutes, validateSession, logout, signup, login))
  }
}
