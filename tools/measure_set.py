#!/usr/bin/env python3
"""Each file's own errors in a set of files not yet in the build (not run by CI).

  python3 tools/measure_set.py [LIST=/tmp/cycle-files.txt] [OUT=/tmp/cm]

After `mvn -q compile`: kotlinc rounds over the set's Kotlin files (its Java sources visible, the
build's classes on the class path and its internals visible); round 1's errors are the Kotlin
files' own, and failing files are set aside until the rest compiles; then javac over the set's Java
files. An error that names a set-aside class is another file's, not the file's own. Writes
OUT/errors.txt (every error, grouped by file, '*' marking own ones) and OUT/own.txt."""
import os, re, sys, shutil, subprocess, collections
ROOT = os.getcwd(); sys.path.insert(0, os.path.join(ROOT, 'tools'))
import prepare
lst = sys.argv[1] if len(sys.argv) > 1 else '/tmp/cycle-files.txt'
OUT = sys.argv[2] if len(sys.argv) > 2 else '/tmp/cm'
os.makedirs(OUT, exist_ok=True)
SRC = os.path.realpath(prepare.SRC) + os.sep
rels = [l.strip() for l in open(lst) if l.strip()]
files = [SRC + r for r in rels if os.path.exists(SRC + r)]
ERR = re.compile(r'^(?:e: )?(?:file://)?([^:\s]+\.(?:kt|java)):(\d+)(?::\d+)?:? (error|warning|e|w)?:? ?(.*)$')
def parse(text):
    errs = collections.defaultdict(list); last = None
    for line in text.splitlines():
        m = ERR.match(line.strip())
        if m and m.group(3) not in ('warning', 'w'):
            last = errs[os.path.realpath(os.path.join(ROOT, m.group(1)))]
            last.append('%s: %s' % (m.group(2), m.group(4)))
        elif m: last = None
        elif last is not None and re.match(r'\s+(symbol|location)\b', line):
            last[-1] += ' | ' + line.strip()
    return errs
def run(cmd, log):
    slot = prepare.compile_slot()
    r = subprocess.run(cmd, capture_output=True, text=True, cwd=ROOT); slot.close()
    open(log, 'w').write(r.stdout + r.stderr); return r.returncode, r.stdout + r.stderr
cp = prepare.app_classpath(); kc = prepare.kotlin_compiler_classpath()
kept = set(files); own = {}; cascade = {}; aside = set(); rnd = 0
while True:
    rnd += 1
    kt = sorted(f for f in kept if f.endswith('.kt')); java = sorted(f for f in kept if f.endswith('.java'))
    kout = os.path.join(OUT, 'kotlin'); shutil.rmtree(kout, ignore_errors=True)
    if not kt: os.makedirs(kout); break
    open(OUT + '/k.args', 'w').write('\n'.join(prepare.kotlin_args(kout, cp, ['-Xfriend-paths=' + os.path.join(prepare.TARGET, 'classes')] + kt + java)))
    code, text = run(['java', '-Xmx6g', '-Xss8m', '-cp', kc, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '@' + OUT + '/k.args'], OUT + '/kotlinc-%d.log' % rnd)
    if code == 0: break
    errs = parse(text)
    crashed = re.search(r'^File being compiled: (\S+)', text, re.M)
    if not errs and crashed: errs = {os.path.realpath(crashed.group(1)): ['kotlinc internal error']}
    if not errs: sys.exit('kotlinc failed without file errors: ' + OUT + '/kotlinc-%d.log' % rnd)
    print('round %d: %d Kotlin files with errors' % (rnd, len(errs)), flush=True)
    (own if rnd == 1 else cascade).update(errs); aside |= set(errs); kept -= set(errs)
java = sorted(f for f in kept if f.endswith('.java'))
jout = os.path.join(OUT, 'java'); shutil.rmtree(jout, ignore_errors=True)
open(OUT + '/j.args', 'w').write('\n'.join(['-d', jout, '-cp', os.pathsep.join([kout, cp]), '--release', '17', '-encoding', 'UTF-8', '-nowarn', '-proc:none', '-Xmaxerrs', '100000', '-XDshould-stop.ifError=FLOW'] + java))
code, text = run(['javac', '-J-Xmx6g', '@' + OUT + '/j.args'], OUT + '/javac.log')
jerr = parse(text)
asidenames = {os.path.basename(f).split('.')[0] for f in aside}
asidepkgs = {os.path.dirname(f.replace(SRC, '')).replace('/', '.') for f in aside}
def is_cascade(e):
    m = re.search(r'package ([\w.]+) does not exist', e)
    if m: return m.group(1) in asidepkgs or bool(set(m.group(1).split('.')) & asidenames)
    names = set(re.findall(r'\b([A-Z]\w+)\b', e.split('| location')[0]))
    return bool(names & asidenames)
nown = 0; ownfiles = collections.Counter()
with open(OUT + '/errors.txt', 'w') as f:
    for p in sorted(set(own) | set(cascade) | set(jerr)):
        es = own.get(p, []) + cascade.get(p, []) + jerr.get(p, [])
        f.write('== %s\n' % p.replace(SRC, ''))
        for e in own.get(p, []):
            f.write(' * %s\n' % e); ownfiles[p] += 1
        for e in cascade.get(p, []): f.write('   %s\n' % e)
        for e in jerr.get(p, []):
            c = is_cascade(e)
            f.write('%s%s\n' % ('   ' if c else ' * ', e))
            if not c: ownfiles[p] += 1
with open(OUT + '/own.txt', 'w') as f:
    for p, n in ownfiles.most_common(): f.write('%4d %s\n' % (n, p.replace(SRC, '')))
print('set %d files; Kotlin set aside %d; javac files with errors %d; own errors %d in %d files (%s/own.txt)' % (
    len(files), len(aside), len(jerr), sum(ownfiles.values()), len(ownfiles), OUT))
