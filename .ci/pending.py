#!/usr/bin/env python3
"""Lists what keeps the files of src/pending/java out of the build, by file; with --move, sorts the files.

    python3 .ci/pending.py           # errors of the files that don't compile yet, by file
    python3 .ci/pending.py --move    # git mv: what compiles to src/main/java, what doesn't to src/pending/java
    python3 .ci/pending.py app/overlay com/bravora   # only the files whose paths hold one of these (--move too)
    python3 .ci/pending.py --refresh # asks Maven for the class path and R again (after a change to pom or res/)

It compiles src/main/java, src/pending/java and stubs/ together with kotlinc and javac (class path from Maven),
drops each file that has an error, and compiles again until the rest compiles: the rest is what may stay in
src/main/java. A file dropped only because it uses a dropped one shows that one's name in its errors.
"""
import os, re, subprocess, sys, shutil, collections, tempfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
MAIN, PENDING = os.path.join(ROOT, "src/main/java"), os.path.join(ROOT, "src/pending/java")
STUBS, OUT = os.path.join(ROOT, "stubs"), os.path.join(ROOT, "app/target/pending")
GEN = os.path.join(ROOT, "app/target/generated-sources/android")
KOTLIN = "2.2.21"


def mvn_classpath(pom_dir, out):
    subprocess.run(["mvn", "-q", "-B", "validate", "dependency:build-classpath", f"-Dmdep.outputFile={out}"],
                   cwd=pom_dir, check=True)
    return open(out).read().strip()


def classpaths():
    os.makedirs(OUT, exist_ok=True)
    kept = os.path.join(OUT, "kotlinc", "cp.txt")
    if "--refresh" not in sys.argv and os.path.exists(kept) and os.path.exists(os.path.join(GEN, "com/bravora/master/R.java")):
        return open(os.path.join(OUT, "cp.txt")).read().strip(), open(kept).read().strip()
    cp = mvn_classpath(ROOT, os.path.join(OUT, "cp.txt"))
    kc_dir = os.path.join(OUT, "kotlinc")
    os.makedirs(kc_dir, exist_ok=True)
    with open(os.path.join(kc_dir, "pom.xml"), "w") as f:
        f.write(f"""<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>local</groupId><artifactId>kotlinc</artifactId><version>1</version><dependencies>
<dependency><groupId>org.jetbrains.kotlin</groupId><artifactId>kotlin-compiler-embeddable</artifactId>
<version>{KOTLIN}</version></dependency></dependencies></project>""")
    return cp, mvn_classpath(kc_dir, os.path.join(kc_dir, "cp.txt"))


def sources(*dirs):
    for d in dirs:
        for base, _, names in os.walk(d):
            for n in names:
                if n.endswith((".java", ".kt")):
                    yield os.path.join(base, n)


def errors_by_file(output, pattern):
    found, last = collections.defaultdict(list), None
    for line in output.splitlines():
        m = re.match(pattern, line)
        if m:
            last = found[os.path.realpath(os.path.join(ROOT, m.group(1)))]
            last.append(line.replace(ROOT + "/", ""))
        elif last and line.strip().startswith(("symbol:", "location:", "required:", "found:", "reason:")):
            last[-1] += "  [" + line.strip() + "]"   # javac's detail lines
    return found


def compile_kotlin(files, refs, cp, kc):
    out = os.path.join(WORK, "kotlin")
    shutil.rmtree(out, ignore_errors=True)   # no classes left from a file dropped since
    args = ["java", "-Xmx6g", "-cp", kc, "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler", "-no-stdlib", "-no-reflect",
            "-jvm-target", "17", "-nowarn", "-Xnullability-annotations=@android.annotation:warn", "-Xlambdas=class", "-cp", cp, "-d", out]
    r = subprocess.run(args + sorted(files) + sorted(refs), capture_output=True, text=True, cwd=ROOT)
    if r.returncode and "error:" not in r.stdout + r.stderr:
        sys.exit(r.stdout + r.stderr)
    return out, errors_by_file(r.stdout + r.stderr, r"^(?:e: )?(?:file://)?([^:\s]+\.kt):\d+:\d+:? (?:error: )?.*")


def compile_java(files, cp):
    out = os.path.join(WORK, "java")
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    argfile = os.path.join(WORK, "javac.args")
    with open(argfile, "w") as f:
        f.write("\n".join(sorted(files)))
    r = subprocess.run(["javac", "-d", out, "-cp", cp, "-proc:none", "-encoding", "UTF-8", "-nowarn", "-Xmaxerrs",
                        "100000", "-XDshould-stop.ifError=FLOW", "--release", "17", "@" + argfile],
                       capture_output=True, text=True, cwd=ROOT)
    return errors_by_file(r.stdout + r.stderr, r"^([^:\s]+\.java):\d+: error: .*")


def main():
    global WORK
    cp, kc = classpaths()
    WORK = tempfile.mkdtemp(prefix="pending-")
    fixed = [f for f in sources(STUBS, GEN)]
    todo = set(os.path.realpath(f) for f in sources(MAIN, PENDING))
    dropped = {}
    while True:
        kt = {f for f in todo if f.endswith(".kt")}
        java = {f for f in todo if f.endswith(".java")} | set(fixed)
        kout, errs = compile_kotlin(kt, java, cp, kc) if kt else (None, {})
        errs = {f: e for f, e in errs.items() if f in todo}
        if not errs:
            jerrs = compile_java(java, cp + (":" + kout if kout else ""))
            errs = {f: e for f, e in jerrs.items() if f in todo}
            if not errs and jerrs:
                sys.exit("errors in stubs/ or generated sources:\n" + "\n".join(sum(jerrs.values(), [])))
            if not errs:
                break
        print(f"dropping {len(errs)} files", file=sys.stderr)
        for f, e in errs.items():
            dropped[f] = e
            todo.discard(f)
    only = [a for a in sys.argv[1:] if not a.startswith("--")]
    for f, e in sorted(dropped.items()):
        if only and not any(o in f for o in only):
            continue
        print(f"== {os.path.relpath(f, ROOT)} ({len(e)} errors)")
        print("\n".join(e[:40]))
    print(f"{len(todo)} files compile, {len(dropped)} don't")
    if "--move" in sys.argv:
        for f in sorted(todo | set(dropped)):
            if only and not any(o in f for o in only):
                continue
            rel = os.path.relpath(f, MAIN if f.startswith(MAIN + "/") else PENDING)
            to = os.path.join(MAIN if f in todo else PENDING, rel)
            if os.path.realpath(to) != f:
                os.makedirs(os.path.dirname(to), exist_ok=True)
                subprocess.run(["git", "add", f], cwd=ROOT, check=True)   # a new file too
                subprocess.run(["git", "mv", f, to], cwd=ROOT, check=True)
    shutil.rmtree(WORK, ignore_errors=True)


if __name__ == "__main__":
    main()
