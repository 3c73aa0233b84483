// Android build step for Maven, run by the root pom before the app module resolves its dependencies. For each module
// with src/main/AndroidManifest.xml it:
//  1. installs Debian's aapt and framework-res.apk (API 29) if they are missing;
//  2. manages versions as Gradle would (the highest version asked for wins) where the module's POM does not;
//  3. installs each AAR's classes.jar into the local repository as the jar of the same coordinates, and makes type
//     aar mean that jar, on the class path, for this Maven run (Maven puts no AAR on a class path);
//  4. rewrites in copies of the app's and the libraries' res/ what aapt v1 and API 29 cannot read, and runs aapt:
//     R.java for the app and for each library package whose R the libraries' code uses, and a resource APK;
//  5. adds those sources and a BuildConfig to the module, and writes com/android/tools/test_config.properties,
//     which points Robolectric at the manifest and the APK.
import org.apache.maven.RepositoryUtils
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.apache.maven.artifact.handler.manager.ArtifactHandlerManager
import org.apache.maven.artifact.versioning.ComparableVersion
import org.apache.maven.model.DependencyManagement
import org.eclipse.aether.DefaultRepositorySystemSession
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.collection.CollectRequest
import org.eclipse.aether.collection.DependencyCollectionException
import org.eclipse.aether.collection.UnsolvableVersionConflictException
import org.eclipse.aether.graph.Dependency
import org.eclipse.aether.installation.InstallRequest
import org.eclipse.aether.resolution.ArtifactRequest
import java.util.zip.ZipFile
import static groovy.io.FileType.FILES

def run = { List cmd ->
    int rc = new ProcessBuilder(cmd*.toString()).inheritIO().start().waitFor()
    if (rc != 0) throw new IllegalStateException("${cmd.take(2).join(' ')} failed with exit code $rc")
}
def framework = '/usr/share/android-framework-res/framework-res.apk'
if (!new File('/usr/bin/aapt').exists() || !new File(framework).exists())
    run(['sh', '-c', 'apt-get update -qq && apt-get install -y -qq aapt android-framework-res'])

def aar = new DefaultArtifactHandler('aar')
aar.extension = 'jar'; aar.language = 'java'; aar.addedToClasspath = true
session.container.lookup(ArtifactHandlerManager).addHandlers([aar: aar])
def system = session.container.lookup(RepositorySystem), rs = session.repositorySession
def local = { a -> new File(rs.localRepository.basedir, rs.localRepositoryManager.getPathForLocalArtifact(a)) }
def xml = { File f -> new groovy.xml.XmlSlurper().parse(f) }
def ga = { a -> "$a.groupId:$a.artifactId" }
def newer = { a, b -> !b || new ComparableVersion(a.version) > new ComparableVersion(b.version) }
def unzip = { File zip, File dir -> new ZipFile(zip).withCloseable { z -> z.entries().findAll { !it.directory }.each { e ->
    def f = new File(dir, e.name); f.parentFile.mkdirs(); f.withOutputStream { it << z.getInputStream(e) } } } }
def fixRes = { File res ->   // rewrite what aapt2 accepts and aapt v1 with the API 29 framework does not
    res.eachDir { if ((it.name =~ /-v(\d+)/).find { m -> (m[1] as int) > 29 }) it.deleteDir() }
    def macros = [:]
    res.eachFileRecurse(FILES) { f -> f.text.findAll(/<macro name="([^"]+)">([^<]*)<\/macro>/) { all, n, v -> macros[n] = v } }
    res.eachFileRecurse(FILES) { f ->
        def t = f.text, old = t
        t = t.replaceAll(/\s*<macro name="[^"]+">[^<]*<\/macro>/, '').replaceAll(/@macro\/(\w+)/) { all, n -> macros[n] }
        t = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
        t = t.replaceAll(/<dimen name="([^"]+)">([-\d.]+%p?)<\/dimen>/, '<item format="fraction" name="$1" type="dimen">$2</item>')
        t = t.replace('<attr name="android:lStar"/>', '<attr format="float" name="android_lStar"/>') // API 31; keeps the R field
        t = t.replaceAll(/<attr ([^>]*name="android:[^>]*)>/) { all, attrs -> "<attr ${attrs.replaceAll(/format="[^"]*"\s*/, '')}>" }
        if (!f.parentFile.name.startsWith('values')) t = t.replace('"@id/', '"@+id/')   // ids used before they are defined
        if (t != old) f.text = t } }

def base = { p -> new File(p.basedir, p.properties['android.root'] ?: '.').canonicalFile }   // where src/main lies
session.projects.findAll { it.packaging != 'pom' && new File(base(it), 'src/main/AndroidManifest.xml').exists() }.each { app ->
    def types = rs.artifactTypeRegistry, repos = app.remoteProjectRepositories
    def direct = app.dependencies.collect { RepositoryUtils.toDependency(it, types) }
    def managed = (app.dependencyManagement?.dependencies ?: []).collect { RepositoryUtils.toDependency(it, types) }
    def fixed = (direct + managed).collect { ga(it.artifact) } as Set, raised = [:], artifacts = null
    def verbose = new DefaultRepositorySystemSession(rs).setConfigProperty('aether.conflictResolver.verbose', true)
    def raise = { a -> log.info("managing ${ga(a)} at $a.version, the highest version asked for")
        if (raised[ga(a)]?.artifact?.version == a.version) throw new IllegalStateException("cannot settle ${ga(a)}")
        raised[ga(a)] = new Dependency(a, null) }
    while (artifacts == null) {
        def root
        try {
            root = system.collectDependencies(verbose, new CollectRequest(direct, managed + raised.values(), repos)).root
        } catch (DependencyCollectionException e) {   // exact versions, such as [2.4.1] and [2.6.1], that disagree
            def c = e.result.exceptions.find { it instanceof UnsolvableVersionConflictException }
            if (!c) throw e
            raise(c.paths*.last()*.artifact.inject(null) { m, a -> newer(a, m) ? a : m }); continue
        }
        def nodes = [] as LinkedHashSet, walk, highest = [:]
        walk = { n -> n.children.each { if (nodes.add(it)) walk(it) } }
        walk(root)
        nodes*.artifact.each { a -> if (newer(a, highest[ga(a)])) highest[ga(a)] = a }
        def won = nodes.findAll { !it.data['conflict.winner'] }*.artifact
        def up = won.findAll { !fixed.contains(ga(it)) && highest[ga(it)].version != it.version }
        if (up) up.each { raise(highest[ga(it)]) } else artifacts = won as LinkedHashSet
    }
    if (raised && !app.model.dependencyManagement) app.model.dependencyManagement = new DependencyManagement()
    raised.values()*.artifact.each { a -> app.model.dependencyManagement.addDependency(
            new org.apache.maven.model.Dependency(groupId: a.groupId, artifactId: a.artifactId, version: a.version)) }

    def out = new File(app.build.directory), resDirs = [], packages = [] as Set
    if (session.goals.any { it ==~ /(pre-|post-)?clean|.*:clean/ }) {   // the module's own clean would come after this
        out.deleteDir(); app.properties['maven.clean.skip'] = app.properties['clean.skip'] = 'true' }
    artifacts.findAll { it.extension == 'jar' && !it.classifier }.each { jar ->
        def pom = local(new DefaultArtifact(jar.groupId, jar.artifactId, 'pom', jar.version))
        if (jar.getProperty('type', '') != 'aar' && (!pom.exists() || xml(pom).packaging.text() != 'aar')) {
            def f = pom.exists() ? system.resolveArtifact(rs, new ArtifactRequest(jar, repos, null)).artifact.file : null
            if (f && !artifacts.any { ga(it) == ga(jar) + '-jvm' } && new ZipFile(f).withCloseable { z ->
                    z.getEntry('META-INF/kotlin-project-structure-metadata.json') && !z.entries().any { it.name.endsWith('.class') } })
                log.warn("${ga(jar)}:$jar.version holds no classes, and its POM names no -jvm artifact that would: " +
                        "manage ${ga(jar)} at a version whose POM does")
            return
        }
        def dir = new File(out, "aar/${jar.groupId}_${jar.artifactId}_${jar.version}")
        if (!new File(dir, 'R.packages').exists()) {
            unzip(system.resolveArtifact(rs, new ArtifactRequest(new DefaultArtifact(jar.groupId, jar.artifactId, 'aar',
                    jar.version), repos, null)).artifact.file, dir)
            if (new File(dir, 'res').exists()) fixRes(new File(dir, 'res'))
            def refs = [] as Set   // the packages whose R class this library's code uses
            new ZipFile(new File(dir, 'classes.jar')).withCloseable { z -> z.entries().each { e ->
                new String(z.getInputStream(e).bytes, 'ISO-8859-1').findAll(/L?([a-z][\w\/]*)\/R\$[a-z]+/) { all, p -> refs << p.replace('/', '.') } } }
            new File(dir, 'R.packages').text = refs.join('\n')
        }
        if (!local(jar).exists()) system.install(rs, new InstallRequest().addArtifact(jar.setFile(new File(dir, 'classes.jar'))))
        if (new File(dir, 'res').exists()) resDirs << new File(dir, 'res')
        packages.addAll(new File(dir, 'R.packages').readLines())
    }

    // the app's manifest, with package= from the property android.namespace if it has none, and ${applicationId} set
    def src = new File(base(app), 'src/main/AndroidManifest.xml'), manifest = new File(out, 'AndroidManifest.xml')
    // the application id is the manifest's package=; R and BuildConfig go to android.namespace where it differs
    def appId = xml(src).@package.text() ?: app.properties['android.namespace'], pkg = app.properties['android.namespace'] ?: appId
    if (!pkg) throw new IllegalStateException("$src has no package attribute: add one, or set the property android.namespace")
    manifest.text = src.text.replace('${applicationId}', appId).replaceFirst(/<manifest\b(?![^>]*\spackage=)/, "<manifest package=\"$appId\"")
    def gen = new File(out, 'generated-sources/android'), apk = new File(out, 'resources.ap_'), assets = new File(base(app), 'src/main/assets')
    packages.removeAll(['android', pkg, appId])
    gen.mkdirs()
    def res = new File(out, 'res'), appRes = new File(base(app), 'src/main/res')   // the app's res/, rewritten likewise
    res.deleteDir()
    if (appRes.exists()) appRes.eachFileRecurse(FILES) { f ->
        def to = new File(res, appRes.toPath().relativize(f.toPath()).toString()); to.parentFile.mkdirs(); to.bytes = f.bytes }
    if (res.exists()) fixRes(res)
    def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest, '-I', framework, '-J', gen, '-F', apk]
    ([res] + resDirs).findAll { it.exists() }.each { cmd += ['-S', it] }
    // the app's own code names R under other packages too (property android.extraRPackages): the same ids there
    packages.addAll((app.properties['android.extraRPackages'] ?: '').tokenize(','))
    if (packages) cmd += ['--extra-packages', packages.sort().join(':')]
    if (pkg != appId) cmd += ['--custom-package', pkg]
    if (assets.exists()) cmd += ['-A', assets]
    log.info("aapt: ${resDirs.size()} library res folders, R for $pkg and ${packages.size()} library packages")
    run(cmd)
    if (!new File(base(app), "src/main/java/${pkg.replace('.', '/')}/BuildConfig.java").exists())
        new File(gen, "${pkg.replace('.', '/')}/BuildConfig.java").text = """package $pkg;
public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "$appId";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = ${app.properties.versionCode ?: 1};
  public static final String VERSION_NAME = "${app.version}";
}
"""
    app.addCompileSourceRoot(gen.path)
    def config = new File(out, 'test-classes/com/android/tools/test_config.properties')
    config.parentFile.mkdirs()
    config.text = "android_merged_manifest=$manifest\nandroid_resource_apk=$apk\n" +
            (assets.exists() ? "android_merged_assets=$assets\n" : '')
}
