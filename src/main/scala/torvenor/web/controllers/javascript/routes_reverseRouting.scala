// Route prefixes come from the generated Routes object in the default package
import Routes.{prefix => _prefix, defaultPrefix => _defaultPrefix}
import play.core.Router.JavascriptReverseRoute
import play.api.mvc.{JavascriptLitteral, PathBindable}

package torvenor.web.controllers.javascript {

  /**
   * Each function's source mixes two kinds of values: the prefixes and unbind snippets are joined
   * into the text once in Scala, when the def is evaluated, while user and name are supplied by
   * the browser at call time. Each function returns _wA({method, url}).
   */
  class ReverseProjects {

    /**
     * The URL is built from the prefix, the default prefix, "api/projects/", and then the user
     * passed through encodeURIComponent and the String unbinder. For example, with _prefix "/app"
     * and _defaultPrefix "/" as sample values, calling the function with "bob" gives
     * "/app/api/projects/bob".
     */
    def index: JavascriptReverseRoute = JavascriptReverseRoute(
      "torvenor.web.controllers.Projects.index",
      """
      function(user) {
      return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "api/projects/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("user", encodeURIComponent(user))})
      }
   """
    )
  
    /**
     * The URL is identical to index and only the method differs (PUT), so a path change must be
     * made in both.
     */
    def put: JavascriptReverseRoute = JavascriptReverseRoute(
      "torvenor.web.controllers.Projects.put",
      """
      function(user) {
      return _wA({method:"PUT", url:"""" + _prefix + { _defaultPrefix } + """" + "api/projects/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("user", encodeURIComponent(user))})
      }
   """
    )
  
    /**
     * Each segment is encoded separately, so a name such as "a/b" becomes "a%2Fb" and stays one
     * segment before "/files".
     */
    def fileBrowser: JavascriptReverseRoute = JavascriptReverseRoute(
      "torvenor.web.controllers.Projects.fileBrowser",
      """
      function(user,name) {
      return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "api/projects/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("user", encodeURIComponent(user)) + "/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("name", encodeURIComponent(name)) + "/files"})
      }
   """
    )
  
    /**
     * This has the same two-segment URL as fileBrowser, but it ends in "/session" instead of
     * "/files".
     */
    def session: JavascriptReverseRoute = JavascriptReverseRoute(
      "torvenor.web.controllers.Projects.session",
      """
      function(user,name) {
      return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "api/projects/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("user", encodeURIComponent(user)) + "/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("name", encodeURIComponent(name)) + "/session"})
      }
   """
    )
  
    /**
     * This is a DELETE on the bare user/name URL, with nothing after the name segment.
     */
    def delete: JavascriptReverseRoute = JavascriptReverseRoute(
      "torvenor.web.controllers.Projects.delete",
      """
      function(user,name) {
      return _wA({method:"DELETE", url:"""" + _prefix + { _defaultPrefix } + """" + "api/projects/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("user", encodeURIComponent(user)) + "/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("name", encodeURIComponent(name))})
      }
   """
    )
  
    /**
     * Only the user segment is dynamic, and the literal "/backstage" follows it.
     */
    def backstageSession: JavascriptReverseRoute = JavascriptReverseRoute(
      "torvenor.web.controllers.Projects.backstageSession",
      """
      function(user) {
      return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "api/projects/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("user", encodeURIComponent(user)) + "/backstage"})
      }
   """
    )
  
  }

  /**
   * These are the Application routes, including a catch-all whose JavaScript chooses between two
   * URLs at call time.
   */
  class ReverseApplication {

    /**
     * The function first compares path to the JavaScript literal rendered from ""; on a match it
     * returns _prefix alone, without _defaultPrefix. Every other value falls to the if (true)
     * branch. Unlike the project routes, path is not passed through encodeURIComponent, so
     * "docs/intro" reaches the URL with its slash intact.
     */
    def index: JavascriptReverseRoute = JavascriptReverseRoute(
      "torvenor.web.controllers.Application.index",
      """
      function(path) {
      if (path == """ + implicitly[JavascriptLitteral[String]].to("") + """) {
      return _wA({method:"GET", url:"""" + _prefix + """"})
      }
      if (true) {
      return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("path", path)})
      }
      }
   """
    )
  
    /**
     * This route has no parameters, so the function always returns GET with the fixed path
     * "client/javascripts/routes.js" after the prefixes.
     */
    def javascriptRoutes: JavascriptReverseRoute = JavascriptReverseRoute(
      "torvenor.web.controllers.Application.javascriptRoutes",
      """
      function() {
      return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "client/javascripts/routes.js"})
      }
   """
    )
  
  }

  /**
   * None of the authentication routes take arguments, so each function returns a constant method
   * and URL.
   */
  class ReverseAuthentication {

    /**
     * This is a GET with a fixed path under "api/auth".
     */
    def validateSession: JavascriptReverseRoute = JavascriptReverseRoute(
      "torvenor.web.controllers.Authentication.validateSession",
      """
      function() {
      return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "api/auth/validateSession"})
      }
   """
    )
  
    /**
     * Logout is a GET, so callers reading the _wA result see method "GET", not "POST".
     */
    def logout: JavascriptReverseRoute = JavascriptReverseRoute(
      "torvenor.web.controllers.Authentication.logout",
      """
      function() {
      return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "api/auth/logout"})
      }
   """
    )
  
    /**
     * This uses POST, as login does, and only method and url are returned, so any request body is
     * left to the caller.
     */
    def signup: JavascriptReverseRoute = JavascriptReverseRoute(
      "torvenor.web.controllers.Authentication.signup",
      """
      function() {
      return _wA({method:"POST", url:"""" + _prefix + { _defaultPrefix } + """" + "api/auth/signup"})
      }
   """
    )
  
    /**
     * This has the same shape as signup and differs only in its last path segment.
     */
    def login: JavascriptReverseRoute = JavascriptReverseRoute(
      "torvenor.web.controllers.Authentication.login",
      """
      function() {
      return _wA({method:"POST", url:"""" + _prefix + { _defaultPrefix } + """" + "api/auth/login"})
      }
   """
    )
  
  }


}
