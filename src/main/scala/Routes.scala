/*
 * Routes each request by HTTP method and by the path that follows the prefix. `routes` first
 * serves a GET of the bare prefix, then strips the prefix and looks up the pair in `handlers`. A
 * request outside the prefix, or one with no matching case, yields no handler. Path segments are
 * captured still encoded and are decoded only after a case has matched.
 */
import play.api.mvc.{Handler, RequestHeader}
import play.utils.UriEncoding.decodePathSegment
import torvenor.web.controllers.{Application, Authentication, Projects}

/** The application's router (application.router): takes the requests that the reverse routes record. */
object Routes extends play.core.Router.Routes {
  /**
   * Every call to `routes` reads this value, so a `setPrefix` call affects every request that
   * follows it.
   */
  private var _prefix = "/"
  def setPrefix(prefix: String) { _prefix = prefix }
  def prefix = _prefix
  /**
   * A prefix "/" gives "" and so the base "/". A prefix "/app" gives "/" and the base "/app/", so
   * "/app/api/auth/login" leaves "api/auth/login" for `handlers`.
   */
  def defaultPrefix = if (_prefix.endsWith("/")) "" else "/"
  def documentation = Nil

  /**
   * A Regex pattern in a `case` must match the whole string, and `[^/]+` stops at a slash. So User
   * matches only "api/projects/bob" and never a longer path.
   */
  private val User = "api/projects/([^/]+)".r
  private val Backstage = "api/projects/([^/]+)/backstage".r
  private val Project = "api/projects/([^/]+)/([^/]+)".r
  private val Files = "api/projects/([^/]+)/([^/]+)/files".r
  private val Session = "api/projects/([^/]+)/([^/]+)/session".r
  /**
   * Decoding runs only after a match, so "api/projects/bob/a%2Fb" is matched as two segments and
   * then gives the project name "a/b".
   */
  private def d(segment: String) = decodePathSegment(segment, "utf-8")

  /** Handlers by verb and path after the prefix, in the order of the routes. */
  private val handlers: PartialFunction[(String, String), Handler] = {
    case ("POST", "api/auth/login") => Authentication.login()
    case ("POST", "api/auth/signup") => Authentication.signup()
    case ("GET", "api/auth/logout") => Authentication.logout()
    case ("GET", "api/auth/validateSession") => Authentication.validateSession()
    // Because each pattern must match the whole path, at most one project pattern fits a given
    // path. The order of these cases therefore matters only between the fixed strings and the
    // final catch-all.
    case ("GET", User(user)) => Projects.index(d(user))
    case ("PUT", User(user)) => Projects.put(d(user))
    case ("GET", Files(user, name)) => Projects.fileBrowser(d(user), d(name))
    case ("GET", Session(user, name)) => Projects.session(d(user), d(name))
    // Project also matches "bob/files" and "bob/session", so DELETE on those paths deletes a
    // project of that name.
    case ("DELETE", Project(user, name)) => Projects.delete(d(user), d(name))
    case ("GET", Backstage(user)) => Projects.backstageSession(d(user))
    case ("GET", "client/javascripts/routes.js") => Application.javascriptRoutes()
    // Any other GET path is served the page, such as a client path like "some/client/path". The
    // guard refuses "", which is what "/app/" leaves after the base is stripped. Other methods on
    // unknown paths get no handler.
    case ("GET", path) if path.nonEmpty => Application.index(path)
  }

  /**
   * `unlift` turns this Option-returning function into the partial function that the router must
   * provide.
   */
  def routes = Function.unlift { (request: RequestHeader) =>
    val base = prefix + defaultPrefix
    // A GET of the prefix itself is checked first, since with the prefix "/app" the base "/app/"
    // is longer than the path "/app".
    if (request.method == "GET" && request.path == prefix) Some(Application.index(""))
    else if (request.path.startsWith(base)) handlers.lift((request.method, request.path.drop(base.length)))
    else None
  }
}
