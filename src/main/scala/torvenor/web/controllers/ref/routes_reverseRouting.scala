// Route prefix comes from the generated Routes object in the default package
import Routes.{prefix => _prefix}
import play.core.Router.HandlerDef

package torvenor.web.controllers.ref {

  /**
   * Each method pairs a Projects action call with a HandlerDef describing its route. This is for
   * code that needs a handler reference rather than a URL.
   */
  class ReverseProjects {

    /**
     * The HandlerDef records the class loader, an empty package string, the controller and method
     * names, the parameter types, the verb, the route comment text and the path pattern. In the
     * pattern, $user<[^/]+> needs one or more non-slash characters, so "bob" matches but "bo/b"
     * does not.
     */
    def index(user:String): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      torvenor.web.controllers.Projects.index(user), HandlerDef(this.getClass.getClassLoader, "", "torvenor.web.controllers.Projects", "index", Seq(classOf[String]), "GET", """ Projects""", _prefix + """api/projects/$user<[^/]+>""")
    )
  
    /**
     * The pattern is the same as index and the verb is PUT. The type list mirrors the single
     * String parameter.
     */
    def put(user:String): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      torvenor.web.controllers.Projects.put(user), HandlerDef(this.getClass.getClassLoader, "", "torvenor.web.controllers.Projects", "put", Seq(classOf[String]), "PUT", """""", _prefix + """api/projects/$user<[^/]+>""")
    )
  
    /**
     * Seq(classOf[String], classOf[String]) lists the parameter types in the same order as (user,
     * name). Adding or reordering parameters therefore means changing both.
     */
    def fileBrowser(user:String, name:String): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      torvenor.web.controllers.Projects.fileBrowser(user, name), HandlerDef(this.getClass.getClassLoader, "", "torvenor.web.controllers.Projects", "fileBrowser", Seq(classOf[String], classOf[String]), "GET", """""", _prefix + """api/projects/$user<[^/]+>/$name<[^/]+>/files""")
    )
  
    /**
     * The pattern matches fileBrowser except that it ends in "/session".
     */
    def session(user:String, name:String): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      torvenor.web.controllers.Projects.session(user, name), HandlerDef(this.getClass.getClassLoader, "", "torvenor.web.controllers.Projects", "session", Seq(classOf[String], classOf[String]), "GET", """""", _prefix + """api/projects/$user<[^/]+>/$name<[^/]+>/session""")
    )
  
    /**
     * The pattern stops at the name segment, so "api/projects/bob/demo" fits here, while
     * "api/projects/bob/demo/files" fits fileBrowser.
     */
    def delete(user:String, name:String): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      torvenor.web.controllers.Projects.delete(user, name), HandlerDef(this.getClass.getClassLoader, "", "torvenor.web.controllers.Projects", "delete", Seq(classOf[String], classOf[String]), "DELETE", """""", _prefix + """api/projects/$user<[^/]+>/$name<[^/]+>""")
    )
  
    /**
     * The pattern has one dynamic segment followed by the literal "backstage".
     */
    def backstageSession(user:String): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      torvenor.web.controllers.Projects.backstageSession(user), HandlerDef(this.getClass.getClassLoader, "", "torvenor.web.controllers.Projects", "backstageSession", Seq(classOf[String]), "GET", """""", _prefix + """api/projects/$user<[^/]+>/backstage""")
    )
  
  }

  /**
   * These are the handler references for the Application controller's two actions.
   */
  class ReverseApplication {

    /**
     * The recorded pattern is _prefix alone, even though the action takes path. The stored comment
     * text says this route must come last because it catches everything else.
     */
    def index(path:String): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      torvenor.web.controllers.Application.index(path), HandlerDef(this.getClass.getClassLoader, "", "torvenor.web.controllers.Application", "index", Seq(classOf[String]), "GET", """ Home page (Has to be served last because it catches everything else)""", _prefix + """""")
    )
  
    /**
     * With no arguments, the parameter type list is an empty Seq, and the pattern is a fixed path.
     */
    def javascriptRoutes(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      torvenor.web.controllers.Application.javascriptRoutes(), HandlerDef(this.getClass.getClassLoader, "", "torvenor.web.controllers.Application", "javascriptRoutes", Seq(), "GET", """ Javascript routing""", _prefix + """client/javascripts/routes.js""")
    )
  
  }

  /**
   * All four authentication handlers take no arguments and have empty type lists.
   */
  class ReverseAuthentication {

    /**
     * This is a GET on "api/auth/validateSession", with no dynamic segments in the pattern.
     */
    def validateSession(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      torvenor.web.controllers.Authentication.validateSession(), HandlerDef(this.getClass.getClassLoader, "", "torvenor.web.controllers.Authentication", "validateSession", Seq(), "GET", """""", _prefix + """api/auth/validateSession""")
    )
  
    /**
     * It is recorded as GET, which matches the verb that the JavaScript logout route sends.
     */
    def logout(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      torvenor.web.controllers.Authentication.logout(), HandlerDef(this.getClass.getClassLoader, "", "torvenor.web.controllers.Authentication", "logout", Seq(), "GET", """""", _prefix + """api/auth/logout""")
    )
  
    /**
     * This is a POST with no path parameters, so the pattern is a fixed string after the prefix.
     */
    def signup(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      torvenor.web.controllers.Authentication.signup(), HandlerDef(this.getClass.getClassLoader, "", "torvenor.web.controllers.Authentication", "signup", Seq(), "POST", """""", _prefix + """api/auth/signup""")
    )
  
    /**
     * Of the four authentication entries, only this one carries non-empty comment text ("
     * Authentication"). Its verb is POST, the same as signup.
     */
    def login(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      torvenor.web.controllers.Authentication.login(), HandlerDef(this.getClass.getClassLoader, "", "torvenor.web.controllers.Authentication", "login", Seq(), "POST", """ Authentication""", _prefix + """api/auth/login""")
    )
  
  }


}
